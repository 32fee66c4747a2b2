// Stand-in for org.sufficientlysecure:html-textview (no registry here serves it): a TextView that
// shows an HTML string, with only the member the app calls.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

public class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses only the platform's legacy HTML parsing, unlike the library, which adds its own
     * handling of tags such as lists, so those can render differently here.
     */
    public void setHtml(String html) {
        setText(html == null ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
