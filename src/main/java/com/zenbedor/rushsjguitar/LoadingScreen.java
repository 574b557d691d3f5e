/*
 * Fills the static Assets fields with the game's images and sounds, then hands control to
 * GameScreen. The framework drives this screen through update and paint. update does all the
 * loading synchronously in a single call and ends by installing GameScreen, so the frame that
 * first reaches it blocks until every file has been processed. Images come from the Game's
 * Graphics object and sounds from its Audio object. Until the switch, paint shows Assets.splash,
 * which update does not assign.
 */
package com.zenbedor.rushsjguitar;

import com.zenbedor.framework.Game;
import com.zenbedor.framework.Graphics;
import com.zenbedor.framework.Graphics.ImageFormat;
import com.zenbedor.framework.Screen;

/**
 * The lifecycle hooks are empty because the screen owns nothing of its own; everything it loads is
 * held in static Assets fields and outlives it.
 */
public class LoadingScreen extends Screen
{
    /**
     * The Game reference is kept by the Screen superclass, and update and paint read it back
     * through the inherited game field.
     */
    public LoadingScreen(Game game) 
    {
        super(game);
    }
    
    /**
     * Loads in a fixed order: interface and note images first, then all sounds, then the ks image
     * series, and only after that does it switch screens. deltaTime is ignored because none of
     * this work depends on elapsed time.
     */
    @Override
    public void update(float deltaTime)
    {
    	// The Graphics object is fetched once and reused for every image. Each newImage call takes
    	// a file name and a format, and its result goes into the Assets field named after that
    	// file.
    	Graphics g = game.getGraphics();
        // RGB565 stores 16 bits per pixel and has no alpha channel. Every image in this method,
        // PNGs included, is requested in that one format.
        Assets.background = g.newImage("background.jpg", ImageFormat.RGB565);
        Assets.backgroundStop = g.newImage("backgroundStop.jpg", ImageFormat.RGB565);
        Assets.deleteBlack = g.newImage("deleteBlack.png", ImageFormat.RGB565);
        // pick is filled from pick0.png, the only Assets field in this method whose name differs
        // from its file name.
        Assets.pick = g.newImage("pick0.png", ImageFormat.RGB565);
        Assets.pick1 = g.newImage("pick1.png", ImageFormat.RGB565);
        Assets.pick1_large = g.newImage("pick1_large.png", ImageFormat.RGB565);
        Assets.pick2 = g.newImage("pick2.png", ImageFormat.RGB565);
        Assets.pick2_large = g.newImage("pick2_large.png", ImageFormat.RGB565);
        Assets.button = g.newImage("button.png", ImageFormat.RGB565);
        Assets.button_pushed = g.newImage("button_pushed.png", ImageFormat.RGB565);
        Assets.button_white = g.newImage("button_white.png", ImageFormat.RGB565);
        Assets.button_white_pushed = g.newImage("button_white_pushed.png", ImageFormat.RGB565);
        Assets.window_pattern = g.newImage("window_pattern.png", ImageFormat.RGB565);
        Assets.scale_tbl = g.newImage("scale_tbl.png", ImageFormat.RGB565);
        Assets.piano = g.newImage("piano.png", ImageFormat.RGB565);
        Assets.sharp_tbl = g.newImage("sharp_tbl.png", ImageFormat.RGB565);
        Assets.scale_bar = g.newImage("scale_bar.png", ImageFormat.RGB565);
        Assets.select_bar = g.newImage("select_bar.png", ImageFormat.RGB565);
        Assets.capo = g.newImage("capo.png", ImageFormat.RGB565);
        Assets.capo_bar = g.newImage("capo_bar.png", ImageFormat.RGB565);
        Assets.topbar = g.newImage("topbar.png", ImageFormat.RGB565);
        Assets.rightCut = g.newImage("rightCut.png", ImageFormat.RGB565);
        Assets.current_note = g.newImage("current_note.png", ImageFormat.RGB565);
        Assets.current_pause = g.newImage("current_pause.png", ImageFormat.RGB565);
        Assets.note_16_2 = g.newImage("note_16_2.png", ImageFormat.RGB565);
        Assets.note_16_3 = g.newImage("note_16_3.png", ImageFormat.RGB565);
        Assets.note_16_4 = g.newImage("note_16_4.png", ImageFormat.RGB565);
        Assets.note_16_4L = g.newImage("note_16_4L.png", ImageFormat.RGB565);
        Assets.note_16_4R = g.newImage("note_16_4R.png", ImageFormat.RGB565);
        Assets.note_25_1 = g.newImage("note_25_1.png", ImageFormat.RGB565);
        Assets.note_25_2 = g.newImage("note_25_2.png", ImageFormat.RGB565);
        Assets.note_25_3 = g.newImage("note_25_3.png", ImageFormat.RGB565);
        Assets.note_25_4 = g.newImage("note_25_4.png", ImageFormat.RGB565);
        Assets.note_25_4L = g.newImage("note_25_4L.png", ImageFormat.RGB565);
        Assets.note_25_4R = g.newImage("note_25_4R.png", ImageFormat.RGB565);
        Assets.note_33_2 = g.newImage("note_33_2.png", ImageFormat.RGB565);
        Assets.note_33_3 = g.newImage("note_33_3.png", ImageFormat.RGB565);
        Assets.note_33_4 = g.newImage("note_33_4.png", ImageFormat.RGB565);
        Assets.note_50_1 = g.newImage("note_50_1.png", ImageFormat.RGB565);
        Assets.note_50_2 = g.newImage("note_50_2.png", ImageFormat.RGB565);
        Assets.note_50_3 = g.newImage("note_50_3.png", ImageFormat.RGB565);
        Assets.note_50_4 = g.newImage("note_50_4.png", ImageFormat.RGB565);
        Assets.note_50_p = g.newImage("note_50_p.png", ImageFormat.RGB565);
        Assets.new_note_bg = g.newImage("new_note_bg.png", ImageFormat.RGB565);
        Assets.trip_one_way = g.newImage("trip_one_way.png", ImageFormat.RGB565);
        Assets.trip_two_way = g.newImage("trip_two_way.png", ImageFormat.RGB565);
        Assets.note_100_1 = g.newImage("note_100_1.png", ImageFormat.RGB565);
        Assets.note_cut = g.newImage("note_cut.png", ImageFormat.RGB565);
        Assets.note_down = g.newImage("note_down.png", ImageFormat.RGB565);
        Assets.note_p = g.newImage("note_p.png", ImageFormat.RGB565);
        Assets.note_strong = g.newImage("note_strong.png", ImageFormat.RGB565);
        Assets.note_up = g.newImage("note_up.png", ImageFormat.RGB565);
        Assets.note_continue = g.newImage("note_continue.png", ImageFormat.RGB565);
        Assets.rate = g.newImage("rate.png", ImageFormat.RGB565);
        Assets.shareSNS = g.newImage("shareSNS.png", ImageFormat.RGB565);
        Assets.current_mute = g.newImage("current_mute.png", ImageFormat.RGB565);
        Assets.note_mute = g.newImage("note_mute.png", ImageFormat.RGB565);
    
        // Unlike the images, each sound call asks game.getAudio() afresh rather than reusing a
        // cached reference. Each createSound call takes one MP3 file name, and its result goes
        // into the Assets field of the same name.
        Assets.downSound = game.getAudio().createSound("downSound.mp3");
        Assets.upSound = game.getAudio().createSound("upSound.mp3");
        Assets.cutSound = game.getAudio().createSound("cutSound.mp3");
        Assets.downSoundMute = game.getAudio().createSound("downSoundMute.mp3");
        Assets.upSoundMute = game.getAudio().createSound("upSoundMute.mp3");
        Assets.metroSoundHead = game.getAudio().createSound("metroSoundHead.mp3");
        Assets.metroSoundLine = game.getAudio().createSound("metroSoundLine.mp3");
        Assets.downA = game.getAudio().createSound("downA.mp3");
        Assets.downBm = game.getAudio().createSound("downBm.mp3");
        Assets.downD = game.getAudio().createSound("downD.mp3");
        Assets.upA = game.getAudio().createSound("upA.mp3");
        Assets.upBm = game.getAudio().createSound("upBm.mp3");
        Assets.upD = game.getAudio().createSound("upD.mp3");
        Assets.silentSound = game.getAudio().createSound("silentSound.mp3");
        // From here to cpgsm.mp3, each field and its file name match exactly. Adding a sound of
        // this kind therefore means adding both an Assets field and a line here.
        Assets.cpa = game.getAudio().createSound("cpa.mp3");
        Assets.cpab = game.getAudio().createSound("cpab.mp3");
        Assets.cpabd = game.getAudio().createSound("cpabd.mp3");
        Assets.cpabm = game.getAudio().createSound("cpabm.mp3");
        Assets.cpad = game.getAudio().createSound("cpad.mp3");
        Assets.cpam = game.getAudio().createSound("cpam.mp3");
        Assets.cpas = game.getAudio().createSound("cpas.mp3");
        Assets.cpasd = game.getAudio().createSound("cpasd.mp3");
        Assets.cpasm = game.getAudio().createSound("cpasm.mp3");
        Assets.cpb = game.getAudio().createSound("cpb.mp3");
        Assets.cpbb = game.getAudio().createSound("cpbb.mp3");
        Assets.cpbbd = game.getAudio().createSound("cpbbd.mp3");
        Assets.cpbbm = game.getAudio().createSound("cpbbm.mp3");
        Assets.cpbd = game.getAudio().createSound("cpbd.mp3");
        Assets.cpbm = game.getAudio().createSound("cpbm.mp3");
        Assets.cpbs = game.getAudio().createSound("cpbs.mp3");
        Assets.cpbsd = game.getAudio().createSound("cpbsd.mp3");
        Assets.cpbsm = game.getAudio().createSound("cpbsm.mp3");
        Assets.cpc = game.getAudio().createSound("cpc.mp3");
        Assets.cpcb = game.getAudio().createSound("cpcb.mp3");
        Assets.cpcd = game.getAudio().createSound("cpcd.mp3");
        Assets.cpcm = game.getAudio().createSound("cpcm.mp3");
        Assets.cpcs = game.getAudio().createSound("cpcs.mp3");
        Assets.cpcsd = game.getAudio().createSound("cpcsd.mp3");
        Assets.cpcsm = game.getAudio().createSound("cpcsm.mp3");
        Assets.cpd = game.getAudio().createSound("cpd.mp3");
        Assets.cpdb = game.getAudio().createSound("cpdb.mp3");
        Assets.cpdbd = game.getAudio().createSound("cpdbd.mp3");
        Assets.cpdbm = game.getAudio().createSound("cpdbm.mp3");
        Assets.cpdd = game.getAudio().createSound("cpdd.mp3");
        Assets.cpdm = game.getAudio().createSound("cpdm.mp3");
        Assets.cpds = game.getAudio().createSound("cpds.mp3");
        Assets.cpdsd = game.getAudio().createSound("cpdsd.mp3");
        Assets.cpdsm = game.getAudio().createSound("cpdsm.mp3");
        Assets.cpe = game.getAudio().createSound("cpe.mp3");
        Assets.cpeb = game.getAudio().createSound("cpeb.mp3");
        Assets.cpebd = game.getAudio().createSound("cpebd.mp3");
        Assets.cpebm = game.getAudio().createSound("cpebm.mp3");
        Assets.cped = game.getAudio().createSound("cped.mp3");
        Assets.cpem = game.getAudio().createSound("cpem.mp3");
        Assets.cpes = game.getAudio().createSound("cpes.mp3");
        Assets.cpesd = game.getAudio().createSound("cpesd.mp3");
        Assets.cpesm = game.getAudio().createSound("cpesm.mp3");
        Assets.cpf = game.getAudio().createSound("cpf.mp3");
        Assets.cpfb = game.getAudio().createSound("cpfb.mp3");
        Assets.cpfbd = game.getAudio().createSound("cpfbd.mp3");
        Assets.cpfbm = game.getAudio().createSound("cpfbm.mp3");
        Assets.cpfd = game.getAudio().createSound("cpfd.mp3");
        Assets.cpfm = game.getAudio().createSound("cpfm.mp3");
        Assets.cpfs = game.getAudio().createSound("cpfs.mp3");
        Assets.cpfsd = game.getAudio().createSound("cpfsd.mp3");
        Assets.cpfsm = game.getAudio().createSound("cpfsm.mp3");
        Assets.cpg = game.getAudio().createSound("cpg.mp3");
        Assets.cpgb = game.getAudio().createSound("cpgb.mp3");
        Assets.cpgbd = game.getAudio().createSound("cpgbd.mp3");
        Assets.cpgbm = game.getAudio().createSound("cpgbm.mp3");
        Assets.cpgd = game.getAudio().createSound("cpgd.mp3");
        Assets.cpgm = game.getAudio().createSound("cpgm.mp3");
        Assets.cpgs = game.getAudio().createSound("cpgs.mp3");
        Assets.cpgsd = game.getAudio().createSound("cpgsd.mp3");
        Assets.cpgsm = game.getAudio().createSound("cpgsm.mp3");
    
        // The ks series loads after all sounds. It has seven ks_b images numbered 1 to 7 and eight
        // ks_s images numbered 0 to 7.
        Assets.ks_b1 = g.newImage("ks_b1.png", ImageFormat.RGB565);
        Assets.ks_b2 = g.newImage("ks_b2.png", ImageFormat.RGB565);
        Assets.ks_b3 = g.newImage("ks_b3.png", ImageFormat.RGB565);
        Assets.ks_b4 = g.newImage("ks_b4.png", ImageFormat.RGB565);
        Assets.ks_b5 = g.newImage("ks_b5.png", ImageFormat.RGB565);
        Assets.ks_b6 = g.newImage("ks_b6.png", ImageFormat.RGB565);
        Assets.ks_b7 = g.newImage("ks_b7.png", ImageFormat.RGB565);
        Assets.ks_s0 = g.newImage("ks_s0.png", ImageFormat.RGB565);
        Assets.ks_s1 = g.newImage("ks_s1.png", ImageFormat.RGB565);
        Assets.ks_s2 = g.newImage("ks_s2.png", ImageFormat.RGB565);
        Assets.ks_s3 = g.newImage("ks_s3.png", ImageFormat.RGB565);
        Assets.ks_s4 = g.newImage("ks_s4.png", ImageFormat.RGB565);
        Assets.ks_s5 = g.newImage("ks_s5.png", ImageFormat.RGB565);
        Assets.ks_s6 = g.newImage("ks_s6.png", ImageFormat.RGB565);
        Assets.ks_s7 = g.newImage("ks_s7.png", ImageFormat.RGB565);
        
        // Switching screens is the last step, so every Assets field set above already holds its
        // value when the GameScreen constructor runs. Moving this line earlier would let
        // GameScreen read fields this call has not yet assigned.
        game.setScreen(new GameScreen(game));
    }
    
    /**
     * Draws only the splash image, each frame while this screen is active; deltaTime is unused.
     * Because update never assigns Assets.splash, it has to be set already when this screen is
     * first painted.
     */
    @Override
    public void paint(float deltaTime)
    {
    	Graphics g = game.getGraphics();
        // Drawn at the top-left corner (0, 0) with no scaling arguments, so the image appears at
        // whatever size it was created with.
        g.drawImage(Assets.splash, 0, 0);
    }

    /**
     * There is nothing to pause: the loading runs to completion inside a single update call, so no
     * partial progress needs saving.
     */
    @Override
    public void pause() {
    }

    /**
     * There is nothing to restore, for the same reason pause has nothing to save.
     */
    @Override
    public void resume() {
    }

    /**
     * There is nothing to release here. The loaded images and sounds belong to the static Assets
     * fields and stay in use after this screen is replaced.
     */
    @Override
    public void dispose() {
    }

	/**
	 * This screen takes no action on a back press while loading.
	 */
	@Override
	public void backButton() {
	}
}
