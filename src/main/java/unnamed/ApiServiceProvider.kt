/*
 * Supplies ApiService instances on demand: each get call asks the held provider for a Retrofit and
 * has it create the ApiService interface.
 */
package unnamed

class ApiServiceProvider(module : ApiServiceModule, retrofitProvider: Provider<Retrofit>) : Factory<ApiService> {
    override fun get() : unnamed.ApiService {
        val retrofit = this.retrofitProvider.get();
        var apiService = retrofit.create(unnamed.ApiService::class.java);
        // A null result throws here instead of reaching callers.
        Preconditions.checkNotNullFromProvides(apiService);
        return apiService;
    }

    val retrofitProvider : Provider<Retrofit>;

    init {
        this.retrofitProvider = retrofitProvider;
    }
}
