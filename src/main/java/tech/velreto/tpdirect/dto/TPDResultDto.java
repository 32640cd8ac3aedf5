package tech.velreto.tpdirect.dto;

import tech.velreto.tpdirect.constant.TPDResponseStatus;

/**
 * A result code with its message; code 0 is success.
 */
public class TPDResultDto {
    private final int resultCode;
    private final String message;

    public TPDResultDto(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    /**
     * Takes the bare message, without any detail.
     */
    public static TPDResultDto valueOf(TPDResponseStatus status) {
        return new TPDResultDto(status.getStatus(), status.getMsg());
    }

    /**
     * Only code 0 is success. Any other value, positive or negative, is a failure.
     */
    public boolean isSuccess() {
        return resultCode == TPDResponseStatus.SUCCESS.getStatus();
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
