package util;

import android.widget.TextView;

public class ViewUtils {

    /**
     * The width in px of the view's text in its own paint.
     */
    public static int getTextWidth(TextView textView) {
        return (int) textView.getPaint().measureText(textView.getText().toString());
    }
}
