/*
 * Runs the game through libGDX's lifecycle. create has to build the World before its
 * WorldRenderer, because the renderer is reached only through the world. Each frame updates the
 * world before drawing, so the picture shows that frame's state.
 */
package com.zaldetia.session;

import com.badlogic.gdx.ApplicationAdapter;

import View.World;
import View.WorldRenderer;

import extra.PlayServices;

/**
 * The libGDX side: World keeps the scores, WorldRenderer draws them. The platform hands itself
 * in as PlayServices.
 */
public class TapGame extends ApplicationAdapter {
	public PlayServices playServices;
	public World world;

	public TapGame(PlayServices playServices) {
		this.playServices = playServices;
	}

	@Override
	public void create() {
		world = new World(this);
		// The renderer registers itself with the world.
		new WorldRenderer(world);
	}

	@Override
	public void render() {
		world.update();
		world.getRenderer().render();
	}

	@Override
	public void dispose() {
		// The save comes first.
		world.dispose();
		world.getRenderer().dispose();
	}
}
