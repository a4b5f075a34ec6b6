/*
 * Declares a callback that receives a UI-refresh request and whether a notification tap triggered
 * it.
 */
package com.dalvelia.rotarydistrict.listener;

public interface IUpdateUIListener
{
    public void performUpdate(boolean isNotificationTapped);
}
