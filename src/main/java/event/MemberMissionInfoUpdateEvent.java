package event;

/**
 * Posted when the member's mission info changes; the first tab redraws its task button.
 */
public class MemberMissionInfoUpdateEvent {
}
