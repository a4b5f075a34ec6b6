/*
 * Builds one FrgALC page per tab title. Each page receives the record id, the initializeFor value,
 * its position and this adapter as its callback. Pages report counts back through updateTitle,
 * which rewrites the stored title. notifyDataSetChanged then makes the pager read getPageTitle
 * again. The title array belongs to the caller, and its length fixes the page count.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvelia.rotarydistrict.fragments.ALCCallback;
import com.dalvelia.rotarydistrict.fragments.FrgALC;

public class MeetingALCPagerAdapter extends FragmentStatePagerAdapter implements ALCCallback {
   private String[] mTabTitles;
   private String recordId;
   private String initializeFor;
   private static final String TAG = MeetingALCPagerAdapter.class.getSimpleName();
   public MeetingALCPagerAdapter(FragmentManager supportFragmentManager, String[] tabTitles, String recordId, String initializeFor) {
      super(supportFragmentManager);
      mTabTitles = tabTitles;
      this.recordId = recordId;
      this.initializeFor = initializeFor;
   }

   @Override
   public int getCount() {
      return mTabTitles.length;
   }

   @Override
   public Fragment getItem(int position) {
      // Passing this adapter lets each page call updateTitle with its own position as the index.
      return FrgALC.newInstance(mTabTitles[position],recordId,initializeFor,position,this);
   }

   @Override
   public CharSequence getPageTitle(int position) {

      return mTabTitles[position];
   }

   /**
    * The index must lie within mTabTitles. Repeated calls stay stable: "Comments  5" splits to
    * "Comments", "" and "5", so only the label is kept before the new count. A title of several
    * words keeps only its first word.
    */
   @Override
   public void updateTitle(int index,int count) {
      Log.i(TAG,"updateTitle::"+index+ " count::"+count);
      // Overwrites the caller's title array in place, keeping the tab's own label; e.g.
      // "Comments " with count 5 gives "Comments  5", with two spaces.
      mTabTitles[index] = mTabTitles[index].split(" ")[0] + "  " + count;
      notifyDataSetChanged();
   }
}
