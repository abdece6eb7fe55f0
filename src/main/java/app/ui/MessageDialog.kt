/*
 * A deprecated dialog shown with the dialog_message layout, whose setters each register a
 * VisibilityAction through addViewAction, pairing a deferred findViewById lookup with the text,
 * image or click listener to apply. The content setters return the dialog so calls can be chained.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.click.VisibilityAction

@Deprecated("使用TipsDialogControl")
class MessageDialog : BaseDialog {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, themeResId: Int) : super(context, themeResId)

    fun setMessageText(msg: CharSequence): MessageDialog {
        addViewAction(VisibilityAction({ findViewById<TextView>(R.id.view_Message) }) {
            it.text = msg
        })
        return this
    }

    fun setMessageResId(resid: Int): MessageDialog {
        addViewAction(VisibilityAction({ findViewById<TextView>(R.id.view_Message) }) {
            it.setText(resid)
        })
        return this
    }

    fun setLogoResId(resid: Int): MessageDialog {
        addViewAction(VisibilityAction({ findViewById<ImageView>(R.id.view_Logo) }) {
            it.setImageResource(resid)
        })
        return this
    }

    /**
     * The default click handler only dismisses; a supplied handler replaces it, so it must call
     * dismiss itself if the dialog should close.
     */
    fun setButtonText(msg: CharSequence, onClick: (View) -> Unit = { dismiss() }): MessageDialog {
        addViewAction(VisibilityAction({ findViewById<TextView>(R.id.view_Ok) }) {
            it.text = msg
            it.setOnClickListener(onClick)
        })
        return this
    }

    fun setButtonResId(resid: Int, onClick: (View) -> Unit = { dismiss() }): MessageDialog {
        addViewAction(VisibilityAction({ findViewById<TextView>(R.id.view_Ok) }) {
            it.setText(resid)
            it.setOnClickListener(onClick)
        })
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold the view_Message, view_Logo, view_Ok and view_Title ids that the
        // registered actions look up.
        setContentView(R.layout.dialog_message)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // super keeps the window title in step, while this action fills the layout's own title
        // view; both setTitle overloads do this and return nothing, so they cannot be chained.
        addViewAction(VisibilityAction({ findViewById<TextView>(R.id.view_Title) }) {
            it.text = title
        })
    }

    override fun setTitle(resid: Int) {
        super.setTitle(resid)
        addViewAction(VisibilityAction({ findViewById<TextView>(R.id.view_Title) }) {
            it.setText(resid)
        })
    }
}
