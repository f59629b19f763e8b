/*
 * Stand-in for the etong.bottomnavigation library's bar, which no registry serves. Written from
 * the app's calls: a row of tabs used from XML, with setTabWidthSelectedScale,
 * setTextDefaultVisible, addTab(icon, text, colour) and setOnTabListener. The first tab starts
 * selected; a tap on another tab selects it (its width grows by the scale, it takes its colour,
 * its text shows) and calls onSelected with its position in the order the tabs were added.
 */
package etong.bottomnavigation.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    public interface TabListener {
        void onSelected(BottomBarTab tab, int position);
    }

    private final List<BottomBarTab> tabs = new ArrayList<BottomBarTab>();
    private float selectedScale = 1f;
    private boolean textDefaultVisible = true;
    private TabListener listener;
    private int selected;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabWidthSelectedScale(float scale) {
        selectedScale = scale;
    }

    public void setTextDefaultVisible(boolean visible) {
        textDefaultVisible = visible;
    }

    public void setOnTabListener(TabListener listener) {
        this.listener = listener;
    }

    public void addTab(int iconRes, String text, int color) {
        final BottomBarTab tab = new BottomBarTab(getContext(), iconRes, text, color);
        final int position = tabs.size();
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != selected) {
                    select(position);
                    if (listener != null) {
                        listener.onSelected(tab, position);
                    }
                }
            }
        });
        select(selected);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            BottomBarTab tab = tabs.get(i);
            LayoutParams params = (LayoutParams) tab.getLayoutParams();
            params.weight = i == position ? selectedScale : 1f;
            tab.setLayoutParams(params);
            tab.setSelectedLook(i == position, textDefaultVisible);
        }
    }
}
