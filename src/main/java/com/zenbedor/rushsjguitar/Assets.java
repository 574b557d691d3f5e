/*
 * Holds the game's images, music and sounds as public static fields, shared by every class that
 * imports them. Conductor plays the metronome, cut, mute and chord sounds directly from here.
 * GlobalVariable.getNoteImage maps note codes to the note_ images. The fields are null until
 * something assigns them, and the body of load assigns none.
 */
package com.zenbedor.rushsjguitar;

import com.zenbedor.framework.Image;
import com.zenbedor.framework.Music;
import com.zenbedor.framework.Sound;

public class Assets
{
	/**
	 * The body is empty, so calling this changes none of the fields below.
	 */
	public static void load(SampleGame game)
	{
	}

	public static Image menu;
	public static Image button;
	public static Image button_pushed;
	public static Image button_white;
	public static Image button_white_pushed;
	public static Image select_bar;
	public static Image sharp_tbl;
	public static Image scale_tbl;
	public static Image scale_bar;
	public static Image background;
	public static Image note_strong;
	public static Image note_up;
	public static Image note_down;
	public static Image note_cut;
	public static Image note_mute;
	/**
	 * These are the images that GlobalVariable.getNoteImage returns; for example, code 252 gives
	 * note_25_2, and an unknown code gives note_16_4.
	 */
	public static Image note_100_1;
	public static Image note_50_1;
	public static Image note_50_2;
	public static Image note_50_3;
	public static Image note_50_4;
	public static Image note_50_p;
	public static Image note_33_2;
	public static Image note_33_3;
	public static Image note_33_4;
	public static Image note_25_1;
	public static Image note_25_2;
	public static Image note_25_3;
	public static Image note_25_4;
	public static Image note_25_4L;
	public static Image note_25_4R;
	public static Image note_16_2;
	public static Image note_16_3;
	public static Image note_16_4;
	public static Image note_16_4L;
	public static Image note_16_4R;
	public static Image note_p;
	public static Image current_note;
	public static Image current_pause;
	public static Image current_mute;
	public static Image capo;
	public static Image pick;
	public static Image pick1;
	public static Image pick2;
	public static Image pick1_large;
	public static Image pick2_large;
	public static Image piano;
	public static Image window_pattern;
	public static Image new_note_bg;
	public static Image deleteBlack;
	public static Image note_continue;
	public static Image topbar;
	public static Image rightCut;
	public static Image backgroundStop;
	public static Image capo_bar;
	public static Image shareSNS;
	public static Image trip_one_way;
	public static Image trip_two_way;
	public static Image splash;
	public static Image rate;

	public static Image ks_b1;
	public static Image ks_b2;
	public static Image ks_b3;
	public static Image ks_b4;
	public static Image ks_b5;
	public static Image ks_b6;
	public static Image ks_b7;
	public static Image ks_s0;
	public static Image ks_s1;
	public static Image ks_s2;
	public static Image ks_s3;
	public static Image ks_s4;
	public static Image ks_s5;
	public static Image ks_s6;
	public static Image ks_s7;

	public static Music theme;
	public static Sound metroSoundLine;
	/**
	 * Conductor plays metroSoundHead once at the start of each pass through its stroke pattern, at
	 * full volume.
	 */
	public static Sound metroSoundHead;

	public static Sound silentSound;

	/**
	 * Conductor plays the Mute variants for mute strokes, picking one by stroke direction, and
	 * plays cutSound for cut strokes.
	 */
	public static Sound upSound;
	public static Sound upSoundMute;
	public static Sound downSound;
	public static Sound downSoundMute;
	public static Sound cutSound;


	public static Sound click;
	public static Sound cpb, cpa, cpas,cpg,cpgs,cpf,cpfs,cpe,cped,cpeb,cpdb,cpdd,cpds,
			cpd,cpcb,cpc,cpcs,cpes,cpbb,cpbs,cpab,cpgsd,cpgsm,cpgd,cpgm,cpgb,cpfsd,cpfsm,cpfd,cpfm,cpfb,cpesd,cpesm,cpem,cpdsd,cpdsm,cpdm,cpcsd,cpcsm,cpcd,cpcm, cpgbd, cpgbm,cpfbd,cpfbm,cpebd,cpebm,cpdbd,cpdbm, cpbd,cpbm,cpbbd,cpbbm,cpbsd,cpbsm,cpad,cpam,cpasd,cpasm,cpabd,cpabm;


	/**
	 * For normal strokes, Conductor picks one of these by the number of completed pattern passes
	 * modulo 4: A, then Bm, then D, then A again.
	 */
	public static Sound upA, downA, upBm, downBm, upD, downD;
}
