/*
 * The app's activity: it opens on SplashLoadingScreen and sends the back key to whichever screen
 * is current.
 */
package com.zenbedor.rushsjguitar;

import com.zenbedor.framework.Screen;
import com.zenbedor.framework.implementation.AndroidGame;

public class SampleGame extends AndroidGame
{
	@Override
	public Screen getInitScreen()
	{
		return new SplashLoadingScreen(this);
	}

	@Override
	public void onBackPressed()
	{
		getCurrentScreen().backButton();
	}
}
