/*
 * Declares a callback that builds a View for a tag name, parent, context and XML attributes.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface FallbackViewCreator {
    @Throws(ClassNotFoundException::class, IllegalAccessException::class)
    fun createView(parent: View?, name: String, context: Context, attrs: AttributeSet): View?
}
