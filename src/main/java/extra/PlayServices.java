/*
 * Declares the operations shared game code can ask of a platform game service: sign-in state,
 * achievements, leaderboard scores, rating, dimming the screen, alerts, and saving or loading game
 * data through Play Games snapshots.
 */
package extra;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

import org.json.JSONObject;

public interface PlayServices {
    public void signIn();
    public void signOut();
    public void rateGame();
    public void unlockAchievement(String achievementId);
    public void submitScore(int scoreType, int score);
    public void showAchievement();
    public void showScore(int scoreType);
    public boolean isSignedIn();
    public void MakeSave(byte[] save, String desc);
    /**
     * Returns the pending commit result instead of blocking, so the caller chooses whether to wait
     * for the snapshot write.
     */
    public PendingResult<Snapshots.CommitSnapshotResult> writeSnapshot(Snapshot snapshot,byte[] save,String desc);
    public Snapshot loadSnapshot();
    public void loadFromSnapshot();
    public void AlertMSG(String msg);
    public void showSavedGamesUI();
    public JSONObject getSaveS();
    public void DimScreen(boolean dim);
}
