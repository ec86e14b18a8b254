// Stand-in for antonkozyriatskyi's CircularProgressIndicator (not served): shows its progress as
// text, "current / max".
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class CircularProgressIndicator extends AppCompatTextView {
  public CircularProgressIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setProgress(double current, double max) {
    setText(String.format(java.util.Locale.US, "%.0f / %.0f", current, max));
  }
}
