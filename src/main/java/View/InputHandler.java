/*
 * Turns touches into World's shared IsTouched flag: any pointer going down sets it and any pointer
 * lifting clears it, so lifting one of two fingers already clears it.
 */
package View;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;

/**
 * A finger on the screen marks the world as touched until it is lifted.
 */
public class InputHandler extends InputAdapter {
	private World world;

	public InputHandler(World world) {
		this.world = world;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		world.IsTouched = true;
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		world.IsTouched = false;
		return true;
	}

	public InputProcessor getIM() {
		return this;
	}
}
