package unnamed;

/** Appends the (3103) weight code and keeps the weight unchanged. */
public final class ConstantTagEncoder extends WeightFieldDecoder {

  public ConstantTagEncoder(BitSequence information) {
    super(information);
  }

  @Override
  public int checkWeight(int weight) {
    return weight;
  }

  @Override
  public void appendDataValue(int weight, StringBuilder buffer) {
    buffer.append("(3103)");
  }
}
