/*
 * Supplies two celebration tabs, Birthday and Anniversary, to a ViewPager as FrgClubCelebration
 * fragments that all share the callingFor value given at construction.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvelia.rotarydistrict.fragments.FrgClubCelebration;

public class ClubCelebrationPagerAdapter extends FragmentStatePagerAdapter {
    private String mCallingFor;
    private static final String TAG = "ClubCelebrationPager";
    /**
     * Its length fixes getCount at 2, and its entries are the tab titles, indexed by the same
     * position getItem receives.
     */
    private final String[] celebration = {"Birthday", "Anniversary"};

    public ClubCelebrationPagerAdapter(@NonNull FragmentManager fm, String mCallingFor) {
        super(fm);
        this.mCallingFor = mCallingFor;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Log.i(TAG, "getItem::position" + position + " mCallingFor::" + mCallingFor);
        // Position 0 or 1 goes on as the celebration type, matching
        // FrgClubCelebration.CELEBRATION_BIRTHDAY and CELEBRATION_WEDDING.
        return FrgClubCelebration.newInstance(position, mCallingFor);
    }

    @Override
    public int getCount() {
        return celebration.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return celebration[position];
    }
}
