// Stand-in for the target-tooltip library (it.sephiroth.android.library.targettooltip:target-tooltip-library),
// which is not served here. Only the members the app calls.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    /** A tooltip shown over the screen. */
    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();
    }

    /** Side of the anchor the tooltip is shown on. */
    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    /** When a touch closes the tooltip. */
    public static final class ClosePolicy {
        boolean inside;
        boolean consume;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            this.inside = close;
            this.consume = consume;
            return this;
        }
    }

    /** What to show and where. */
    public static final class Builder {
        int styleId;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        CharSequence text;
        boolean arrow;
        int maxWidth;

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    /** A popup with the builder's text, shown under its anchor; closed by a touch inside or after the duration. */
    public static TooltipView make(Context context, Builder builder) {
        TextView textView = new TextView(context);
        textView.setText(builder.text);
        if (builder.maxWidth > 0) {
            textView.setMaxWidth(builder.maxWidth);
        }
        PopupWindow popup = new PopupWindow(textView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        TooltipView view = new TooltipView() {
            @Override
            public void show() {
                if (builder.anchor != null && builder.anchor.getWindowToken() != null) {
                    popup.showAsDropDown(builder.anchor, 0, 0, android.view.Gravity.START);
                    if (builder.showDuration > 0) {
                        textView.postDelayed(this::hide, builder.showDuration);
                    }
                }
            }

            @Override
            public void hide() {
                popup.dismiss();
            }

            @Override
            public boolean isShown() {
                return popup.isShowing();
            }
        };
        if (builder.closePolicy.inside) {
            textView.setOnClickListener(v -> view.hide());
        }
        return view;
    }
}
