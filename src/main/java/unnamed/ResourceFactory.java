package unnamed;

import kotlin.jvm.functions.Function0;

public final class ResourceFactory implements Function0 {
    public final int factoryId;

    public ResourceFactory(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.factoryId) {
            case 0:
                return new ListSerializer<>(IntSerializer.INSTANCE);
            default:
                return new ListSerializer<>(StringSerializer.INSTANCE);
        }
    }
}
