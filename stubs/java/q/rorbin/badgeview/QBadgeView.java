package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement of QBadgeView (the BadgeView library is served by no registry): a red rounded badge
 * with white text drawn over the top right corner of a target view. The badge sits in the overlay
 * of the target's parent, so the target keeps its place in the layout. Only the members the app
 * calls are here.
 */
public class QBadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final int padding;

    private View target;
    private String badgeText;

    private final OnLayoutChangeListener targetLayoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> placeOnTarget();

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    /** Puts the badge on the target's top right corner; the target must be in a layout. */
    public void bindTarget(View target) {
        if (this.target != null) {
            this.target.removeOnLayoutChangeListener(targetLayoutListener);
        }
        this.target = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(targetLayoutListener);
        placeOnTarget();
    }

    /** The text of the badge; null or empty hides the badge. */
    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        placeOnTarget();
    }

    /** Sizes the badge to its text and centres it on the target's top right corner. */
    private void placeOnTarget() {
        if (target == null) {
            return;
        }
        int height = (int) (textPaint.descent() - textPaint.ascent()) + padding;
        int width = TextUtils.isEmpty(badgeText) ? 0
                : Math.max(height, (int) textPaint.measureText(badgeText) + 2 * padding);
        if (width == 0) {
            height = 0;
        }
        int left = target.getRight() - width / 2;
        int top = target.getTop() - height / 2;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(left, top, left + width, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(badgeText)) {
            return;
        }
        badgeRect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(badgeText, getWidth() / 2f, baseline, textPaint);
    }
}
