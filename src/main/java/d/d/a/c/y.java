package d.d.a.c;

/**
 * Analytics strategy; k is the disabled one.
 */
public interface y {
}
