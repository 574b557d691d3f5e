/*
 * A screen that loads the splash image on its first update, then hands control to a LoadingScreen;
 * its other lifecycle callbacks do nothing.
 */
package com.zenbedor.rushsjguitar;

import com.zenbedor.framework.Game;
import com.zenbedor.framework.Graphics;
import com.zenbedor.framework.Screen;

public class SplashLoadingScreen extends Screen {
    public SplashLoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        // The image is loaded before the next screen is constructed.
        Assets.splash = g.newImage("backgroundStop.jpg", Graphics.ImageFormat.RGB565);
        game.setScreen(new LoadingScreen(game));
    }

    @Override
    public void paint(float deltaTime) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void backButton() {
    }
}
