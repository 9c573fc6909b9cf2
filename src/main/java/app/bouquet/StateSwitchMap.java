/*
 * Holds a lookup table from BroadcastContent.State ordinals to fixed case numbers. The table is
 * filled from the enum's current ordinals when the class loads.
 */
package app.bouquet;

import fr.ralrovik.tv.data.content.BroadcastContent;

// Maps BroadcastContent.State ordinals to switch case indices.
public final class StateSwitchMap {
  /**
   * Sized to the number of State constants, so any constant not set below keeps 0 and matches no
   * case.
   */
  public static final int[] $SwitchMap$fr$ralrovik$tv$data$content$BroadcastContent$State = new int[BroadcastContent.State.values().length];

  static {
    // With the entries below, NOT_STARTED, RUNNING and ENDED map to 1, 2 and 3.
    $SwitchMap$fr$ralrovik$tv$data$content$BroadcastContent$State[BroadcastContent.State.NOT_STARTED.ordinal()] = 1;
    $SwitchMap$fr$ralrovik$tv$data$content$BroadcastContent$State[BroadcastContent.State.RUNNING.ordinal()] = 2;
    $SwitchMap$fr$ralrovik$tv$data$content$BroadcastContent$State[BroadcastContent.State.ENDED.ordinal()] = 3;
  }
}
