package unnamed;

public interface ChanceStrategyWrapperOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ChanceStrategyWrapper)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chance_strategy = 1;</code>
   */
  java.util.List<ChanceStrategyWrapper.ChanceStrategy>
      getChanceStrategyList();
  /**
   * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chance_strategy = 1;</code>
   */
  ChanceStrategyWrapper.ChanceStrategy getChanceStrategy(int index);
  /**
   * <code>repeated .ChanceStrategyWrapper.ChanceStrategy chance_strategy = 1;</code>
   */
  int getChanceStrategyCount();
}
