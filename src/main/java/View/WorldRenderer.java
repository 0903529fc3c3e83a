/*
 * Draws each frame from World's state: a green circle in the centre of the screen whose radius
 * grows with the current touch time, the total and high score at the top left, the current touch
 * in ms at the centre, and the radius at the bottom left. The circle lives in a full-screen Pixmap
 * and Texture. updateImg drops them when they must be redrawn, and render rebuilds them, so the
 * radius only changes on those frames.
 */
package View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class WorldRenderer {
	SpriteBatch batch;
	Pixmap pixmap;
	Sprite splashSprite;
	Texture texture;
	Stage stage;
	String ScoreSTR;
	World world;
	BitmapFont font;
	public int r;
	private boolean Tmpzero = true;

	public WorldRenderer(World world) {
		this.world = world;
		world.setRenderer(this);
		batch = new SpriteBatch();
		if (stage == null)
			stage = new Stage();
		stage.clear();
		font = new BitmapFont(Gdx.files.internal("font/font2.fnt"), false);
	}

	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		updateImg();
		if (pixmap == null || texture == null) {
			if (pixmap != null)
				pixmap.dispose();
			if (texture != null)
				texture.dispose();
			// The integer division comes first: TmpScore 10000 gives 100 * 3.14 = 314, whose
			// square root is about 17.7, plus 10, truncated to r = 27.
			r = (int) (Math.sqrt((world.TmpScore / 100) * 3.14) + 10);
			pixmap = new Pixmap(Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.CHARTREUSE);
			pixmap.fillCircle(Gdx.graphics.getWidth() / 2,
					Gdx.graphics.getHeight() / 2, r);
			texture = new Texture(pixmap);
		}
		splashSprite = new Sprite(texture);
		ScoreSTR = "Score: " + Long.toString(world.Score + world.TmpScore)
				+ "\nHighscore: " + Long.toString(world.HighScore);
		String TmpScore = Long.toString(world.TmpScore);
		GlyphLayout layout = new GlyphLayout(font,TmpScore);
		splashSprite.setX(Gdx.graphics.getWidth() / 2
				- splashSprite.getWidth() / 2);
		splashSprite.setY(Gdx.graphics.getHeight() / 2
				- splashSprite.getHeight() / 2);
		batch.begin();
		splashSprite.draw(batch);
		font.setColor(0, 0, 0, 0.5f);
		font.draw(batch, ScoreSTR, 25f, Gdx.graphics.getHeight() - 20);
		font.draw(batch, TmpScore, (float) Gdx.graphics.getWidth() / 2 - layout.width/2,
				Gdx.graphics.getHeight() / 2 + layout.height / 2);
		font.draw(batch, "Radius: " + r + " px", 25f, 100f);
		batch.end();

	}

	private void updateImg() {
		// Drops the circle when the touch is more than 100 ms into a second, so it is redrawn on
		// most frames but kept at, for example, 1050. Tmpzero lets a zero score reset the circle
		// once rather than on every idle frame.
		if (world.TmpScore % 1000 > 100
				|| (world.TmpScore == 0 && Tmpzero == true)) {
			if (pixmap != null && texture != null) {
				pixmap.dispose();
				texture.dispose();
				pixmap = null;
				texture = null;
			}
			if (world.TmpScore == 0)
				Tmpzero = false;
			else
				Tmpzero = true;
		}
	}

	public void dispose() {
		pixmap.dispose();
		texture.dispose();
		font.dispose();
		batch.dispose();
		stage.dispose();
	}
}
