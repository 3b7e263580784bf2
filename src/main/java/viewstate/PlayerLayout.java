/*
 * Marker interface that adds nothing to PlayerComponent; PlayerController2 implements it.
 */
package viewstate;

public interface PlayerLayout extends PlayerComponent {
}
