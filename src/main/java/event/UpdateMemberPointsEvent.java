package event;

/**
 * Posted when the member's points have changed; it carries no data, and subscribers read the
 * points again.
 */
public class UpdateMemberPointsEvent {
}
