package com.jalviren.screen.funny.pranks.ui.fragment

import app.fragment.callback.StartFragmentActionRunnable
import app.ui.fragment.BindingFragment
import databinding.FragmentStartBinding
import extensions.handleBackPressed

/**
 * The start screen of a later run. Start opens the home screen; back offers the rating sheet
 * once and then the exit dialog.
 */
class StartFragment : BindingFragment<FragmentStartBinding>() {

    /**
     * True until the rating sheet has been offered on this screen.
     */
    var ready = true

    override fun createBinding(): FragmentStartBinding {
        return FragmentStartBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        handleBackPressed {
            // Kind 1 runs the back path (rating sheet, then exit dialog), and kind 0 runs the
            // Start button.
            StartFragmentActionRunnable(this, 1).run()
        }
        binding.btnStart.setOnClickListener {
            StartFragmentActionRunnable(this, 0).run()
        }
    }

    /**
     * Nothing is loaded or wired beyond setupViews.
     */
    override fun setupData() {}

    override fun setupListeners() {}
}
