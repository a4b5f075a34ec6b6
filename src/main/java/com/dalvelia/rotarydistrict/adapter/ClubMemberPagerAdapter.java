/*
 * Builds the four club tabs, President, Secretary, BOD and Members, as fragments for a ViewPager.
 * Positions 0 and 1 get FrgClubMembers with the club name, and positions 2 and 3 get
 * FrgClubRosterDetails, which also receives the fromClub flag.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvelia.rotarydistrict.fragments.FrgClubMembers;
import com.dalvelia.rotarydistrict.fragments.FrgClubRosterDetails;

public class ClubMemberPagerAdapter extends FragmentStatePagerAdapter {
    private String mClubName;
    /**
     * Holds the fromClub constructor argument; only the roster fragments at positions 2 and 3
     * receive it.
     */
    private boolean openFor;
    private static final String TAG = ClubMemberPagerAdapter.class.getSimpleName();
    /**
     * Fixes getCount at 4 and gives the titles by position, so getPageTitle and getItem use the
     * same index for a tab.
     */
    private final String[] clubLeaders = {"President", "Secretary", "BOD", "Members"};

    /**
     * Constructor with class parameter
     *
     * @param fm
     * @param mClubName
     * @param fromClub
     */
    public ClubMemberPagerAdapter(@NonNull FragmentManager fm, @Nullable String mClubName, boolean fromClub) {
        super(fm);
        this.mClubName = mClubName;
        this.openFor = fromClub;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Log.i(TAG, "getItem::Position::" + position);

        // The position goes to the fragment factory unchanged, e.g. position 2 creates
        // FrgClubRosterDetails with 2 for the BOD tab.
        if(position==0 || position==1)
            return FrgClubMembers.newInstance(position, mClubName);
        else if(position==2 || position==3) {
            Log.i(TAG, "Club club name :: " + mClubName);
            return FrgClubRosterDetails.newInstance(position, mClubName,openFor);
        }else
            return FrgClubMembers.newInstance(position, null);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return clubLeaders[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return clubLeaders.length;
    }
}
