/*
 * The report of a project, the Project in extra "PARCELABLE_PROJECT": the image activity's report
 * form, loaded from iOSClubProjectReport.php and saved with AddProjectsReport.php.
 */
package com.dalvelia.rotarydistrict.activities;

public class AddProjectReportActivity extends AddImgAvenueReportActivity {

    @Override
    protected String[] reportScripts() {
        return new String[]{"https://members.club-portal.example/member-login/android/iOSClubProjectReport.php?",
                "https://members.club-portal.example/member-login/android/AddProjectsReport.php?"};
    }
}
