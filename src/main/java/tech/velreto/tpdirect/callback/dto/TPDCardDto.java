package tech.velreto.tpdirect.callback.dto;

/**
 * Holds only the last four digits of a card. Instances are made only through getInstance.
 */
public class TPDCardDto {

    //The last four numbers of the card
    private String lastFour;

    private TPDCardDto(String cardLastFour) {
        this.lastFour = cardLastFour;
    }

    /**
     * @param cardLastFour The last four numbers of the card
     */
    public static TPDCardDto getInstance(String cardLastFour) {
        return new TPDCardDto(cardLastFour);
    }

    /**
     * @return The last four numbers of the card
     */
    public String getLastFour() {
        return lastFour;
    }

    @Override
    public String toString() {
        return "TPDCardDto{" +
                "lastFour='" + lastFour + '\'' +
                '}';
    }
}
