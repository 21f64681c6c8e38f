package member;

/**
 * A member task change; the first tab re-runs its task button animation on it.
 */
public class MemberTaskEvent {
}
