/*
 * Each tab is a MenuFragment made by newInstance, which puts the menu's name in the arguments;
 * onCreateView shows that name as plain text.
 */
package cn.net.eldatia.liantigou.futures.units.home.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.eldatia.liantigou.futures.units.home.model.HomeMenuBean;

/**
 * A home page tab: shows the menu that it was handed.
 */
public class MenuFragment extends Fragment {

    public static MenuFragment newInstance(HomeMenuBean bean) {
        MenuFragment fragment = new MenuFragment();
        // Passing the name through arguments rather than a field keeps it when the system
        // recreates the fragment with its no-arg constructor.
        Bundle args = new Bundle();
        args.putString("name", bean.name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setText(getArguments().getString("name"));
        return text;
    }
}
