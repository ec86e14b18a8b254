// Stand-in for com.mukesh.OtpView (not served): a field for a short code of digits. Here it is
// a plain text field; the app reads its text and sets or clears it.
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
  public OtpView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
