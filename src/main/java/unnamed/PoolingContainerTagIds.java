/*
 * Fixed integer IDs for two view tags, kept as compile-time constants.
 */
package unnamed;

public final class PoolingContainerTagIds {
    public static final int is_pooling_container_tag = 2131428212;
    public static final int pooling_container_listener_holder_tag = 2131428780;
}
