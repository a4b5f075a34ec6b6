/*
 * Builds a fixed menu of district sections for a list view and draws each one as a coloured row
 * with an icon and a title. The constructor fills an in-memory list once through loadData, which
 * reads strings, colours and drawables from the context's resources. It then prepares the
 * LayoutInflater that getView needs. getCount, getItem and getItemId read that list by position.
 * getView inflates a row, binds it through a DistrictItemHolder and picks one of two icon views
 * for it. Two titles include the current fiscal year, which is computed once when the adapter is
 * built.
 */
package com.dalvelia.rotarydistrict.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.common.CommonUtil;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * No method of this class adds or removes entries after the constructor, so the rows stay the same
 * for the adapter's lifetime.
 */
public class DistrictAdapter extends BaseAdapter{

    /**
     * Set before loadData runs, and read by loadData, initializeInflater and every resource
     * lookup.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Row entries in display order. An index in this list is the position passed to getView, which
     * is why the Conference entry is reached as position 16.
     */
    private LinkedList<ItemData> itemDataList;

    /**
     * Constructor
     */
    public DistrictAdapter(Context context) {
        // This assignment must come first, because loadData and initializeInflater both read
        // mContext rather than only the constructor argument.
        this.mContext = context;
        loadData(context);
        initializeInflater();
    }

    @Override
    public int getCount() {
        // Nineteen, the number of entries loadData appends.
        return itemDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the id passed to ItemData, not the position. Ids 2 and 11 each occur more than
        // once in loadData, so an id alone does not single out one row.
        return itemDataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not read, so each call builds
        // fresh views and a fresh holder. mInflater must already have been set by
        // initializeInflater.
        View districtItemView = mInflater.inflate(R.layout.list_item_district_dir, parent, false);
        ItemData itemData = itemDataList.get(position);
        DistrictItemHolder holder = new DistrictItemHolder(districtItemView);

        // The whole row and the title behind the text get separate colours from the same entry.
        holder.itemLayout.setBackgroundColor(itemData.getBgColor());

        Log.d(CommonUtil.TAG, "Position :" + position + " Name " + itemData.getItemText());



        // the conference entry shows its logo in the alternate icon view
        if(position == 16)
        {
            // Index 16 is the Conference entry, the seventeenth add in loadData. Inserting or
            // removing an entry before it moves the Conference entry away from this index.
            holder.ivItemIcon1.setImageDrawable(itemData.getDrawable());
            holder.ivItemIcon1.setVisibility(View.VISIBLE) ;
            holder.ivItemIcon.setVisibility(View.GONE);
        }
        else
        {
            // Both branches set the visibility of both icon views, so each row shows exactly one
            // icon view. For example, position 3 hides ivItemIcon1 and shows the cake drawable in
            // ivItemIcon.
            holder.ivItemIcon1.setVisibility(View.GONE);
            holder.ivItemIcon.setVisibility(View.VISIBLE) ;
            holder.ivItemIcon.setImageDrawable(itemData.getDrawable());
        }

        holder.tvItemTitle.setBackgroundColor(itemData.getTextBgColor());
        holder.tvItemTitle.setText(itemData.getItemText());

        return districtItemView;
    }
    /**
     * Initialize inflater
     * @region inflate inflater with context
     */
    private void initializeInflater() {
        // Without a context the inflater stays null, and the only record of that is a log line.
        if(mContext != null) {
            mInflater = LayoutInflater.from(mContext);
            Log.i("ROTARY 3131", "initialize inflater");
        } else {
            Log.i("ROTARY 3131", "Found null context");
        }
    }

    /**
     * @region add default data in list
     */
    private void loadData(Context context) {
        // The list is created on first use and then only appended to, so the order of the add
        // calls below fixes each entry's position in the list view.
        if(itemDataList == null) {
            itemDataList = new LinkedList<>();
        }
        // Each block reads a title, a row colour, a title background colour and an icon, wraps
        // them in an ItemData with an id, and appends it.
        String clubMeetingTitle = mContext.getString(R.string.tab_title_club_meeting);
        int clubMeetingColor = mContext.getResources().getColor(R.color.colorClubMeeting);
        int clubMeetingTextColor = mContext.getResources().getColor(R.color.colorClubMeetingText);
        // Uses ResourcesCompat with a null theme. The later blocks call Resources.getDrawable on
        // the context argument, which the constructor passes as the same object as mContext.
        Drawable clubMeetingDrawable = ResourcesCompat.getDrawable(mContext.getResources() , R.drawable.meeting, null);
        ItemData clubMeetingData = new ItemData(0, clubMeetingTitle, clubMeetingColor, clubMeetingTextColor, clubMeetingDrawable);
        itemDataList.add(clubMeetingData);

        String clubRosterTitle = mContext.getString(R.string.tab_title_club_roster);
        int clubRosterColor = mContext.getResources().getColor(R.color.colorClubRoster);
        int clubRosterTextColor = mContext.getResources().getColor(R.color.colorClubRosterText);
        Drawable clubRosterDrawable = context.getResources().getDrawable(R.drawable.roaster);
        ItemData clubRosterData = new ItemData(1, clubRosterTitle, clubRosterColor, clubRosterTextColor, clubRosterDrawable);
        itemDataList.add(clubRosterData);

        String imageActivityTitle = mContext.getString(R.string.tab_title_image_activity);
        // The image activity row reuses the quiz colours and the district celebration icon.
        int imageActivityColor = mContext.getResources().getColor(R.color.colorQuiz);
        int imageActivityTextColor = mContext.getResources().getColor(R.color.colorQuizText);
        Drawable imageActivityDrawable = context.getResources().getDrawable(R.drawable.dist_celebration_icon);
        ItemData imageActivityData = new ItemData(2, imageActivityTitle, imageActivityColor, imageActivityTextColor, imageActivityDrawable);
        itemDataList.add(imageActivityData);

        String celebrationTitle = mContext.getString(R.string.tab_title_celebration);
        int celebrationColor = mContext.getResources().getColor(R.color.colorClubCelebration);
        int celebrationTextColor = mContext.getResources().getColor(R.color.colorClubCelebrationText);
        Drawable celebrationDrawable = context.getResources().getDrawable(R.drawable.cake);
        ItemData celebrationData = new ItemData(2, celebrationTitle, celebrationColor, celebrationTextColor, celebrationDrawable);
        itemDataList.add(celebrationData);

        String projectTitle = mContext.getString(R.string.tab_title_project);
        int projectColor = mContext.getResources().getColor(R.color.colorProject);
        int projectTextColor = mContext.getResources().getColor(R.color.colorProjectText);
        Drawable projectDrawable = context.getResources().getDrawable(R.drawable.project);
        ItemData projectData = new ItemData(3, projectTitle, projectColor, projectTextColor, projectDrawable);
        itemDataList.add(projectData);

        String clubBulletinTitle = mContext.getString(R.string.tab_title_club_bulletin);
        int clubBulletinColor = mContext.getResources().getColor(R.color.colorClubBulletin);
        int clubBulletinTextColor = mContext.getResources().getColor(R.color.colorClubBulletinText);
        Drawable clubBulletinDrawable = context.getResources().getDrawable(R.drawable.pdficon);
        ItemData clubBulletinData = new ItemData(4, clubBulletinTitle, clubBulletinColor, clubBulletinTextColor, clubBulletinDrawable);
        itemDataList.add(clubBulletinData);

        String searchMemberTitle = mContext.getString(R.string.tab_title_search_club_member);
        int searchMemberColor = mContext.getResources().getColor(R.color.colorSearchMember);
        int searchMemberTextColor = mContext.getResources().getColor(R.color.colorSearchMemberText);
        Drawable searchMemberDrawable = context.getResources().getDrawable(R.drawable.advance_search_icon);
        ItemData searchMemberData = new ItemData(5, searchMemberTitle, searchMemberColor, searchMemberTextColor, searchMemberDrawable);
        itemDataList.add(searchMemberData);

        String districtCommitteeTitle = mContext.getString(R.string.tab_title_district_committees);
        int districtCommitteeColor = mContext.getResources().getColor(R.color.colorDistrictCommittee);
        int districtCommitteeTextColor = mContext.getResources().getColor(R.color.colorDistrictCommitteeText);
        Drawable districtCommitteeDrawable = context.getResources().getDrawable(R.drawable.district_committee_icon);
        ItemData districtCommitteeData = new ItemData(6, districtCommitteeTitle, districtCommitteeColor, districtCommitteeTextColor, districtCommitteeDrawable);
        itemDataList.add(districtCommitteeData);

        String infoOfLeadersTitle = mContext.getString(R.string.tab_title_info_of_leaders);
        int infoOfLeadersColor = mContext.getResources().getColor(R.color.colorInfoOfLeader);
        int infoOfLeadersTextColor = mContext.getResources().getColor(R.color.colorInfoOfLeaderText);
        Drawable infoOfLeadersDrawable = context.getResources().getDrawable(R.drawable.info_of_leader);
        ItemData infoOfLeadersData = new ItemData(7, infoOfLeadersTitle, infoOfLeadersColor, infoOfLeadersTextColor, infoOfLeadersDrawable);
        itemDataList.add(infoOfLeadersData);

        String clubInDistrictTitle = mContext.getString(R.string.tab_title_club_in_district);
        int clubInDistrictColor = mContext.getResources().getColor(R.color.colorClubInDistrict);
        int clubInDistrictTextColor = mContext.getResources().getColor(R.color.colorClubInDistrictText);
        Drawable clubInDistrictDrawable = context.getResources().getDrawable(R.drawable.club_in_district_icon);
        ItemData clubInDistrictData = new ItemData(8, clubInDistrictTitle, clubInDistrictColor, clubInDistrictTextColor, clubInDistrictDrawable);
        itemDataList.add(clubInDistrictData);

        String clubOfficerTitle = mContext.getString(R.string.tab_title_club_officer);
        int clubOfficerColor = mContext.getResources().getColor(R.color.colorClubOfficer);
        int clubOfficerTextColor = mContext.getResources().getColor(R.color.colorClubOfficerText);
        Drawable clubOfficerDrawable = context.getResources().getDrawable(R.drawable.club_officer_icon);
        ItemData clubOfficerData = new ItemData(9, clubOfficerTitle, clubOfficerColor, clubOfficerTextColor, clubOfficerDrawable);
        itemDataList.add(clubOfficerData);

        String dgVisitTitle = mContext.getString(R.string.tab_title_dg_visit);
        int dgVisitColor = mContext.getResources().getColor(R.color.colorDGVisit);
        int dgVisitTextColor = mContext.getResources().getColor(R.color.colorDGVisitText);
        Drawable dgVisitDrawable = context.getResources().getDrawable(R.drawable.dg_visit_icon);
        ItemData dgVisitData = new ItemData(10, dgVisitTitle, dgVisitColor, dgVisitTextColor, dgVisitDrawable);
        itemDataList.add(dgVisitData);

        String notificationTitle = mContext.getString(R.string.tab_title_notification);
        int notificationColor = mContext.getResources().getColor(R.color.colorNotification);
        int notificationTextColor = mContext.getResources().getColor(R.color.colorNotificationText);
        Drawable notificationDrawable = context.getResources().getDrawable(R.drawable.notification);
        ItemData notificationData = new ItemData(11, notificationTitle, notificationColor, notificationTextColor, notificationDrawable);
        itemDataList.add(notificationData);

        // the year ends after June, so from July on the next year counts
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int fiscal_year = year;
        // Calendar.MONTH is zero-based, so 5 is June and months 6 through 11 move fiscal_year
        // ahead by one. Each getInstance call reads the current time again.
        if(Calendar.getInstance().get(Calendar.MONTH) > 5)
            fiscal_year = year+1;



        // The format arguments are the two-digit years just before fiscal_year. For example, a
        // fiscal_year ending in 25 gives 24 and 25.
        String events1617Title = mContext.getString(R.string.tab_title_events_16_17, fiscal_year-2001, fiscal_year - 2000);
        int events1617Color = mContext.getResources().getColor(R.color.colorEvent1718);
        int events1617TextColor = mContext.getResources().getColor(R.color.colorEventText1718);
        Drawable events1617Drawable = context.getResources().getDrawable(R.drawable.event_icon);
        ItemData events1617Data = new ItemData(11, events1617Title, events1617Color, events1617TextColor, events1617Drawable);
        itemDataList.add(events1617Data);

        // One year later than the previous title: a fiscal_year ending in 25 gives 25 and 26.
        String events1718Title = mContext.getString(R.string.tab_title_events_17_18, fiscal_year - 2000, fiscal_year - 1999);
        int events1718Color = mContext.getResources().getColor(R.color.colorEvent1819);
        int events1718TextColor = mContext.getResources().getColor(R.color.colorEventText1819);
        Drawable events1718Drawable = context.getResources().getDrawable(R.drawable.event_icon);
        ItemData events1718Data = new ItemData(11, events1718Title, events1718Color, events1718TextColor, events1718Drawable);
        itemDataList.add(events1718Data);


        String districtCelebrationTitle = mContext.getString(R.string.tab_title_district_celebration);
        int districtCelebrationColor = mContext.getResources().getColor(R.color.colorDistrictCelebration);
        int districtCelebrationTextColor = mContext.getResources().getColor(R.color.colorDistrictCelebrationText);
        Drawable districtCelebrationDrawable = context.getResources().getDrawable(R.drawable.dist_celebration_icon);
        ItemData districtCelebrationData = new ItemData(11, districtCelebrationTitle, districtCelebrationColor, districtCelebrationTextColor, districtCelebrationDrawable);
        itemDataList.add(districtCelebrationData);

        // The title is a literal rather than a string resource. The entry reuses the
        // club-in-district colours, and getView shows its logo in the alternate icon view.
        String conferenceTitle = "Conference";
        int conferenceColor = mContext.getResources().getColor(R.color.colorClubInDistrict);
        int conferenceTextColor = mContext.getResources().getColor(R.color.colorClubInDistrictText);
        Drawable conferenceDrawable = context.getResources().getDrawable(R.drawable.josh_logo);
        ItemData conferenceData = new ItemData(11, conferenceTitle, conferenceColor, conferenceTextColor, conferenceDrawable);
        itemDataList.add(conferenceData);

        String gmlTitle = mContext.getString(R.string.tab_title_gml);
        int gmlColor = mContext.getResources().getColor(R.color.colorGML);
        int gmlTextColor = mContext.getResources().getColor(R.color.colorGMLTextA);
        Drawable gmlDrawable = context.getResources().getDrawable(R.drawable.gml_icon);
        ItemData gmlData = new ItemData(11, gmlTitle, gmlColor, gmlTextColor, gmlDrawable);
        itemDataList.add(gmlData);


        // The last entry added, so it ends up at position 18.
        String bodTitle = mContext.getString(R.string.txt_district_bod);
        int bodColor = mContext.getResources().getColor(R.color.colorBod);
        int bodTextColor = mContext.getResources().getColor(R.color.colorBodText);
        Drawable bodDrawable = context.getResources().getDrawable(R.drawable.bod_icon);
        ItemData bodData = new ItemData(11, bodTitle, bodColor, bodTextColor, bodDrawable);
        itemDataList.add(bodData);


    }

    /**
     * class for hold list item data
     */
    private class ItemData {
        /**
         * The data for one row: id is what getItemId reports, bgColor paints the whole row, and
         * textBgColor paints only the title background.
         */
        private int id;
        private String itemText;
        private int bgColor, textBgColor;
        private Drawable drawable;

        /**
         * Stores the values exactly as given; loadData builds every instance through this
         * constructor.
         */
        ItemData(int id, String itemText, int bgColor, int textBgColor, Drawable drawable) {
            this.id = id;
            this.itemText = itemText;
            this.bgColor = bgColor;
            this.textBgColor = textBgColor;
            this.drawable = drawable;
        }

        int getId() {
            return id;
        }

        void setId(int id) {
            this.id = id;
        }

        String getItemText() {
            return itemText;
        }

        int getBgColor() {
            return bgColor;
        }

        int getTextBgColor() {
            return textBgColor;
        }

        Drawable getDrawable() {
            return drawable;
        }

        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    /**
     * class for hold item view
     */
    private class DistrictItemHolder {
        /**
         * View references found once for each inflated row. If an id is missing from
         * list_item_district_dir, findViewById returns null and the matching field stays null.
         */
        private LinearLayout itemLayout;
        /**
         * ivItemIcon shows the icon for 18 of the 19 rows, and ivItemIcon1 shows it only at
         * position 16.
         */
        private ImageView ivItemIcon,ivItemIcon1;
        private TextView tvItemTitle;

        DistrictItemHolder(View itemView) {
            itemLayout = itemView.findViewById(R.id.ll_district_list_item);
            ivItemIcon = itemView.findViewById(R.id.iv_list_item_icon);
            ivItemIcon1 = itemView.findViewById(R.id.iv_list_item_icon1);
            tvItemTitle = itemView.findViewById(R.id.tv_district_list_title);
        }
    }
}
