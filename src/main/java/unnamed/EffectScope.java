package unnamed;

/**
 * The scope a disposable effect starts in.
 */
public class EffectScope {
}
