package unnamed

import com.example.myapplication.repository.HomeRepositoryImpl
import com.example.myapplication.repository.UserRepositoryImpl

/** The user as /v5/user returns it. */
typealias UserDetail = UserInfo

/** The user's bridge record (/v5/bridge) with the parts asked for. */
typealias UserDetailResponse = CustomerInfo

/** The home page call of HomeService, done by [api]. */
class HomeInfoUseCase(val api: HomeRepositoryImpl)

/** One of HomeService's user calls, done by [api]. */
class UserUseCase(val api: SuspendingApiClient)

/** HomeService's calls: the home page and the user's three calls. */
class HomeUseCases(
    val getHomeInfoUseCase: HomeInfoUseCase,
    val getUserUseCase: UserUseCase,
    val getUserDetailInfoUseCase: UserUseCase,
    val updateFcmTokenUseCase: UserUseCase,
) {
    /**
     * The same user repository backs all three user calls, each through its own UserUseCase.
     */
    constructor(home: HomeRepositoryImpl, user: UserRepositoryImpl) :
        this(HomeInfoUseCase(home), UserUseCase(user), UserUseCase(user), UserUseCase(user))
}
