/*
 * Measures how long the screen is held and keeps the totals. update, called once per frame, times
 * the current touch from System.nanoTime into TmpScore, adds it to Score when the touch ends and
 * raises HighScore as it goes. While a touch lasts, scores are pushed at most once a second and a
 * save is made at most once every hundred seconds. At construction the totals come from local
 * Preferences and the platform's cached snapshot, taking the larger of each, and makeSave writes
 * them back.
 */
package View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.zaldetia.session.TapGame;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Tracks the touch scores, and handles saves / loads
 * 
 */
public class World {
	public boolean IsTouched = false;

	private long SaveTime, startTime = 0, lastTime = 0;
	public long Score = 0, TmpScore = 0, HighScore = 0;

	private Preferences prefs;
	private Scores scores;

	private long updateTime;

	TapGame game;
	WorldRenderer wr;

	public World(TapGame game) {
		this.game = game;
		InputHandler input = new InputHandler(this);
		Gdx.input.setInputProcessor(input.getIM());
		prefs = Gdx.app.getPreferences("TapSession_settings");
		checkSave();
		scores = new Scores(this);
		updateTime = System.nanoTime();
	}

	private void checkSave() {
		Score = prefs.getLong("score", 0);
		HighScore = prefs.getLong("highscore", 0);
		JSONObject SaveS = game.playServices.getSaveS();
		System.out.println(SaveS);
		// This takes the larger of the local and snapshot values; a JSON error leaves the
		// temporary values at 0, so the local ones win.
		if (SaveS != null && SaveS.has("score") && SaveS.has("highscore")) {
			long tmpS = 0, tmpHS = 0;
			try {
				tmpHS = SaveS.getLong("highscore");
				tmpS = SaveS.getLong("score");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (HighScore < tmpHS)
				HighScore = tmpHS;
			if (Score < tmpS)
				Score = tmpS;
			game.playServices.AlertMSG("Loaded save! (" + tmpS + " "
					+ tmpHS + ")");
		}
	}

	private void makeSave() {
		prefs.putLong("score", Score);
		prefs.putLong("highscore", HighScore);
		prefs.flush();
		if (game.playServices.isSignedIn()) {
			byte[] data = new byte[] {};
			JSONObject SaveS = game.playServices.getSaveS();
			JSONObject obj = new JSONObject();
			long tmpS = 0, tmpHS = 0;
			try {
				obj.put("score", Score);
				obj.put("highscore", HighScore);
				data = obj.toString().getBytes("utf-8");
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (SaveS != null && SaveS.has("score")
					&& SaveS.has("highscore")) {
				try {
					tmpHS = SaveS.getLong("highscore");
					tmpS = SaveS.getLong("score");
				} catch (JSONException e) {
				}
			}
			// The cloud save is made only when both local totals exceed the snapshot's, and the
			// old high score becomes its description; for example, local 5000/9000 against stored
			// 4000/9000 is skipped because HighScore is not larger.
			if (tmpHS < HighScore && tmpS < Score)
				game.playServices.MakeSave(data,
						Long.toString(tmpHS));
			game.playServices.AlertMSG("Saved");
		}
	}

	public void update() {
		long nanotime = System.nanoTime();
		if (IsTouched) {
			// The first touched frame only records the start, so TmpScore stays 0 until the next
			// frame; 1,500,000,000 ns later, TmpScore is 1500 ms.
			if (startTime == 0) {
				startTime = nanotime;
				lastTime = 0;
			} else {
				lastTime = nanotime;
				TmpScore = (lastTime - startTime) / 1000000;
				if (TmpScore > HighScore) {
					HighScore = TmpScore;
					scores.NewHighScore();
				}
			}
		} else {
			// lastTime is still 0 after a touch seen in only one frame, so such a touch adds
			// nothing to Score.
			if (lastTime != 0 && startTime != 0) {
				Score += (lastTime - startTime) / 1000000;
			}
			startTime = 0;
			lastTime = 0;
			TmpScore = 0;
		}
		if (nanotime - updateTime > 1000000000 && TmpScore > 0) {
			scores.NewHighScore();
			scores.update();
			updateTime = nanotime;
		}
		if (nanotime - SaveTime > 100000000000L && TmpScore > 0) {
			SaveTime = nanotime;
			makeSave();
		}

	}

	public void setRenderer(WorldRenderer wr) {
		this.wr = wr;
	}

	public WorldRenderer getRenderer() {
		return wr;
	}

	public void dispose() {
		makeSave();
	}
}
