/*
 * Lists what a running game offers its screens: audio, input, file and graphics services, the
 * current and first screen, the render view, the display height, an in-app flag, and actions for
 * rating, sharing and upgrading.
 */
package com.zenbedor.framework;

import com.zenbedor.framework.implementation.AndroidFastRenderView;

public interface Game {

    public Audio getAudio();

    public Input getInput();

    public FileIO getFileIO();

    public Graphics getGraphics();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getInitScreen();

    public void complain(String message);

    public AndroidFastRenderView getRenderView();

    public int getDisplayHeight();

    public boolean isInApp();

    public void onRateButtonClicked();

    public void onShareButtonClicked();

    public void onUpgradeAppButtonClicked();
}
