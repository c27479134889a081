/*
 * Shows one NotationGroupView per notation group in a scrolling container and scrolls to the group
 * that reports a matching notation. Picking a notation stores it in Hawk, marks it in every group
 * view, sets three need_init flags to true and then leaves the screen. A language saved under
 * "LANGUAGE" is applied before super.onCreate, and the base context passes through
 * LocaleContextWrapper.
 */
package com.meldevo.guitartuni.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.ViewTreeObserver

import androidx.appcompat.app.AppCompatActivity

import com.orhanobut.hawk.Hawk
import com.meldevo.guitartuni.R

import kotlinx.android.synthetic.main.activity_note_notation.*

import unnamed.AppUtils
import unnamed.LocaleContextWrapper
import unnamed.NotationGroupView
import unnamed.NoteNotations
import unnamed.StatusBarHelper

class NoteNotationActivity: AppCompatActivity() {
    private val noteItems = NoteNotations.notations
    private val noteViews = ArrayList<NotationGroupView>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and setContentView, so any locale change comes before
        // the layout is inflated.
        if(Hawk.get<String>("LANGUAGE")!=null){
            AppUtils.setLocale(this, Hawk.get("LANGUAGE"))
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_notation)
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.main_status_bar), 0)
        populateNotes()
        setupBackButton()
    }

    private fun setupBackButton() {
        btnBack.setOnClickListener { view -> onBackPressed() }
    }

    private fun populateNotes() {
        // Clearing both first keeps noteViews and the container's children matched index for index
        // if this runs again.
        noteViews.clear()
        llContainer.removeAllViews()
        // Ends as the index of the last group whose hasMatchingNotation() is true, and stays 0
        // when none match. For example, if groups 1 and 3 match, it ends as 3.
        var toPosition = 0
        for (i in 0 until noteItems.size) {
            val noteView = NotationGroupView( this, noteItems[i].notation, noteItems[i].items)
            noteView.setOnNotationClickListener(object: NotationGroupView.OnNotationClickListener {
                override fun onNotationSelected(noteNotation: String) {
                    Hawk.put("name_note_notation", noteNotation)
                    updateNoteSelection(noteNotation)
                    Hawk.put<Boolean>("need_init_chromatic", true)
                    Hawk.put<Boolean>("need_init_chord", true)
                    Hawk.put<Boolean>("need_init_musical", true)
                    onBackPressed()
                }
            })
            if (noteView.hasMatchingNotation()) {
                toPosition = i
            }
            noteViews.add(noteView)
            llContainer.addView(noteView)
        }
        // The child's y is valid only after layout, so the scroll waits for a global layout pass
        // and removes the listener so it runs once.
        llContainer.getChildAt(toPosition).viewTreeObserver
            .addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    llContainer.getChildAt(toPosition).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollContainer.scrollY = llContainer.getChildAt(toPosition).y.toInt()
                }


            })
    }


    /**
     * Every group view gets the new value, so the selection is updated across all groups and not
     * only the one that was clicked.
     */
    private fun updateNoteSelection(noteNotation: String) {
        for (i in 0 until noteViews.size) {
            noteViews[i].selectNotation(noteNotation)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase!!))
    }
}
