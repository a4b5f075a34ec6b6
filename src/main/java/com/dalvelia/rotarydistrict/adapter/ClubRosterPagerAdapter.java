/*
 * Builds the four tabs of one club's roster. Each tab index maps to a fragment created with that
 * index and the club name from the constructor. Tabs 0 and 1 use the member-list fragment. Tabs 2
 * and 3 use the details fragment, which also receives the openFor flag. The fixed label array
 * supplies the tab titles, and its length sets the page count.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvelia.rotarydistrict.fragments.FrgClubMembers;
import com.dalvelia.rotarydistrict.fragments.FrgClubRosterDetails;

public class ClubRosterPagerAdapter extends FragmentStatePagerAdapter {
   /**
    * Labels in tab order. getPageTitle indexes this array directly and getCount returns its
    * length, so it must stay in step with the cases in getItem.
    */
   private final String[] clubLeaders = {"President", "Secretary", "BOD", "Members"};
   private static final String TAG = ClubRosterPagerAdapter.class.getSimpleName();
   private String mClubName;
   private boolean openFor;

   public ClubRosterPagerAdapter(FragmentManager fm, String clubName, boolean openFor) {
      super(fm);
      mClubName = clubName;
      this.openFor = openFor;
   }

   @Override
   public Fragment getItem(int position) {
      Log.i(TAG, "getItem::Position::" + position);
      switch (position) {
         case 0:
            return FrgClubMembers.newInstance(position, mClubName);

         case 1:
            return FrgClubMembers.newInstance(position, mClubName);

         case 2:
         case 3:
            Log.i(TAG, "Club club name :: " + mClubName);
            return FrgClubRosterDetails.newInstance(position, mClubName, openFor);

         // With getCount at 4 the pager only asks for positions 0 to 3. This branch would pass a
         // null club name.
         default:
            return FrgClubMembers.newInstance(position, null);

      }
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return clubLeaders[position];
   }

   @Override
   public int getItemPosition(Object object) {
      return super.getItemPosition(object);
   }

   @Override
   public int getCount() {
      return clubLeaders.length;
   }
}
