package unnamed;

/** The type of ProtoMessage's config field. */
public final class ConfigMessage {
}
