package com.valdeza.alatrip.fragment;

import android.support.v4.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class NavThree1Fragment extends Fragment {


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public NavThree1Fragment() {
        // Required empty public constructor
    }


}
