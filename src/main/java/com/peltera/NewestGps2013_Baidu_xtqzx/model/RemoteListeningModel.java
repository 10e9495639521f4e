/*
 * A plain mutable record: the voice time and address shown in a row, and whether that row's
 * checkbox is ticked.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.model;

/**
 * One remote listening record, as RemoteListAdatper shows it.
 */
public class RemoteListeningModel {
	public String VoiceTime;
	public String Address;
	public boolean isCheck;
}
