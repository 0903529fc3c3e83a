/*
 * Checks World's millisecond touch times against fixed thresholds to unlock Play Games
 * achievements, and posts both totals, converted to whole seconds, to two leaderboards.
 */
package View;

public class Scores {
	private World world;

	public Scores(World world) {
		this.world = world;
	}

	public void update() {
		if (world.TmpScore >= 1000000)
			world.game.playServices.unlockAchievement("achievement_million");
		// Score is the accumulated total, so 1000 * 3600 ms is one hour of holding; the TmpScore
		// checks count only the current touch.
		if (world.Score >= 1000 * 3600)
			world.game.playServices.unlockAchievement("achievement_hour");
		if (world.Score >= 1000 * 60)
			world.game.playServices.unlockAchievement("achievement_minute");
		if (world.TmpScore >= 10000)
			world.game.playServices.unlockAchievement("achievement_10000");
		if (world.TmpScore >= 3600000)
			world.game.playServices.unlockAchievement("achievement_hour_continuous");
	}

	public void NewHighScore() {
		world.game.playServices.submitScore(2, (int) world.Score / 1000);
		world.game.playServices.submitScore(1, (int) world.HighScore / 1000);
	}
}
