/*
 * Serves a fixed set of pages by position from two caller-supplied lists, kept by reference rather
 * than copied: fragments give each page's content and titles give its label, so the two must stay
 * aligned index for index.
 */
package app.ui;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k0_2;

import java.util.ArrayList;

public final class TabsPagerAdapter extends k0_2 {

    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    public TabsPagerAdapter(FragmentManager manager, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(manager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment n(int pos) {
        return fragments.get(pos);
    }

    @Override
    public int c() {
        // The page count comes from titles alone, so n throws for any position past the end of a
        // shorter fragments list.
        return titles.size();
    }

    @Override
    public CharSequence d(int pos) {
        return titles.get(pos);
    }

    @Override
    public Parcelable i() {
        return null;
    }

}
