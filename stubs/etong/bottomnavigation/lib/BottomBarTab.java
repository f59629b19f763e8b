/*
 * Stand-in for the etong.bottomnavigation library's tab view, which no registry serves. Written
 * from the app's calls: one tab of BottomNavigationBar, an icon over its text, handed to
 * TabListener.onSelected.
 */
package etong.bottomnavigation.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {
    private final TextView textView;
    private final int color;

    BottomBarTab(Context context, int iconRes, String text, int color) {
        super(context);
        this.color = color;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(iconRes);
        addView(iconView);
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(textView);
    }

    // 选中时以自己的颜色为底色并显示文字；未选中时透明，文字按 textVisible 显示
    void setSelectedLook(boolean selected, boolean textVisible) {
        setBackgroundColor(selected ? color : Color.TRANSPARENT);
        textView.setVisibility(selected || textVisible ? View.VISIBLE : View.GONE);
    }
}
