package unnamed

import com.example.myapplication.util.ApiResult

/**
 * The rental user's own calls (UserRepositoryImpl): the user, the user's bridge record with the
 * parts asked for, and the push token update.
 */
interface SuspendingApiClient {
    suspend fun getUserInfo(token: String): ApiResult<UserInfo>

    suspend fun getUserDetailInfo(token: String, returns: List<String>): ApiResult<CustomerInfo>

    suspend fun updateFcmToken(fcmToken: String, token: String): ApiResult<Unit>
}
