// Stand-in for the TourGuide library, which no registry here serves: only the members this app calls.
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows the tool tip as a plain text box just below the target view; taps pass through to the target. */
public class TourGuide {
    public enum Technique { Click }

    private final Activity activity;
    private ToolTip toolTip;
    private TextView tipView;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        return this;
    }

    /**
     * The pointer argument is ignored in this stub, so no pointer is drawn on the target, unlike
     * the library, which shows one.
     */
    public TourGuide setPointer(Pointer pointer) {
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    /**
     * The overlay argument is ignored here, so nothing dims the screen around the target, unlike
     * the library's overlay.
     */
    public TourGuide setOverlay(Overlay overlay) {
        return this;
    }

    public TourGuide playOn(View target) {
        cleanUp();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || toolTip == null) {
            return this;
        }
        tipView = new TextView(activity);
        tipView.setText(toolTip.getTitle() + "\n" + toolTip.getDescription());
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(Color.rgb(0x0D, 0x47, 0xA1));
        tipView.setPadding(24, 16, 24, 16);
        tipView.setClickable(false);
        tipView.setFocusable(false);
        int[] loc = new int[2];
        target.getLocationInWindow(loc);
        int[] contentLoc = new int[2];
        content.getLocationInWindow(contentLoc);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Math.max(0, loc[1] - contentLoc[1] + target.getHeight());
        lp.leftMargin = Math.max(0, loc[0] - contentLoc[0]);
        content.addView(tipView, lp);
        return this;
    }

    public void cleanUp() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
