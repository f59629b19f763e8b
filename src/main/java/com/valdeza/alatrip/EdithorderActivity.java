/*
 * Shows the order-editing screen with a toolbar whose navigation button closes the activity and
 * whose menu is inflated from menu_edithorder.
 */
package com.valdeza.alatrip;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class EdithorderActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * A navigation click only finishes the activity, returning to the screen that started it.
     */
    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private Toolbar.OnMenuItemClickListener edithordermenu = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The OK item is consumed by returning true but triggers no action; any other item
            // returns false and is left unhandled.
            switch (item.getItemId()) {
                case R.id.action_ok:
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edithorder);
        // findviews must run before the toolbar calls below, because it assigns the toolbar field
        // they use.
        findviews();
        toolbar.inflateMenu(R.menu.menu_edithorder);
        toolbar.setNavigationOnClickListener(back);
        toolbar.setOnMenuItemClickListener(edithordermenu);

    }

    private void findviews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }
}
